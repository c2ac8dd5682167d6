package oracle.retail.stores.services.transaction.consumer;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.namespace.QName;

import oracle.retail.stores.services.transaction.TransactionIntegrationSEI;

/**
 * Imports a transaction file through the consumer, then looks up the headers that match criteria.
 * Arguments: the service's WSDL URL, the transaction XML file and the criteria XML.
 */
public class TransactionIntegrationExample
{
    public static void main(String[] arguments) throws Exception
    {
        TransactionIntegrationServiceConsumer consumer = new TransactionIntegrationServiceConsumer(
                new URL(arguments[0]),
                new QName("http://www.oracle.com/retail/stores/integration/services/"
                        + "TransactionIntegrationServiceProvider/v1", "TransactionIntegrationServiceProvider"));
        TransactionIntegrationSEI port = consumer.getTransactionIntegrationServiceProviderPort();
        System.out.println("Documents held: " + port.importTransactions(Files.readString(Paths.get(arguments[1]))));
        System.out.println(port.getTransactionHeader(arguments[2]));
    }
}
