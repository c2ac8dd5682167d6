/*
 * Builds client-side JAX-WS proxies for the transaction integration service: a caller constructs
 * it from a WSDL location and service name, then requests a port that implements
 * TransactionIntegrationSEI and sends each call over SOAP.
 */
package oracle.retail.stores.services.transaction.consumer;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

import oracle.retail.stores.services.transaction.TransactionIntegrationSEI;

@WebServiceClient(name = "TransactionIntegrationServiceProvider",
targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
public class TransactionIntegrationServiceConsumer extends Service
{
    /**
     * The URL locates the WSDL and the QName must name a service described there, since the JAX-WS
     * Service constructor reads that description.
     */
    public TransactionIntegrationServiceConsumer(URL url, QName qname)
    {
        super(url, qname);
    }

    @WebEndpoint(name = "TransactionIntegrationServiceProviderPort")
    public TransactionIntegrationSEI getTransactionIntegrationServiceProviderPort()
    {
        // The namespace is split across two literals but must join to exactly the namespace in the
        // annotations, and the local part must match the WSDL port name, or getPort cannot find
        // the port.
        return super
                .getPort(
                        new QName(
                                "http://www.oracle.com/retail/stores/integration/services/"
                                        + "TransactionIntegrationServiceProvider/v1",
                                "TransactionIntegrationServiceProviderPort"),
                        TransactionIntegrationSEI.class);
    }

    @WebEndpoint(name = "TransactionIntegrationServiceProviderPort")
    public TransactionIntegrationSEI getTransactionIntegrationServiceProviderPort(
            WebServiceFeature... features)
    {
        // Same port as above, with the given features, such as MTOM or addressing, applied to the
        // new proxy.
        return super
                .getPort(
                        new QName(
                                "http://www.oracle.com/retail/stores/integration/services/"
                                        + "TransactionIntegrationServiceProvider/v1",
                                "TransactionIntegrationServiceProviderPort"),
                        TransactionIntegrationSEI.class,
                        features);
    }

}
