/*
 * Declares the SOAP contract of the transaction integration service through JAX-WS annotations:
 * each operation, its parameter element and its result element are published under one shared
 * target namespace. Most operations take a request as a string and return a string, Boolean or
 * Integer. The compressed ones move byte arrays, and the order summary search exchanges JAXB-bound
 * value objects. Every operation can raise IllegalStateWSFaultException, which reaches clients as
 * a SOAP fault.
 */
package oracle.retail.stores.services.transaction;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

import oracle.retail.stores.bo.integration.order.OrderSearchCriteriaVo;
import oracle.retail.stores.bo.integration.order.OrderSummarySearchResults;
import oracle.retail.stores.common.jaxws.wsfault.IllegalStateWSFaultException;

/**
 * The web service interface to the Transaction Integration Service.
 */
@WebService(name = "TransactionIntegrationServiceProviderPortType",
targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
public interface TransactionIntegrationSEI
{

    /**
     * Get transactions headers based on filter criteria.
     * 
     * @param searchCriteriaString
     *            xml containing criteria to search for transactions
     * @return xml containing transaction headers
     */
    @WebMethod(operationName = "getTransactionHeader")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public String getTransactionHeader(@WebParam(
            name = "searchCriteria",
            targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") java.lang.String searchCriteriaString)
            throws IllegalStateWSFaultException;

    @WebMethod(operationName = "getGiftCertificateDocument")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public String getGiftCertificateDocument(@WebParam(name = "searchCriteria",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String criteria)
            throws IllegalStateWSFaultException;

    /**
     * Uses the same searchCriteria element name as the gift certificate lookup, so a client picks
     * which document it wants solely by the operation it calls.
     */
    @WebMethod(operationName = "getStoreCreditDocument")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public String getStoreCreditDocument(@WebParam(name = "searchCriteria",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String criteria)
            throws IllegalStateWSFaultException;

    /**
     * Unlike the lookups above, this operation names its parameter element searchCriteriaString,
     * so a client built from this interface must send that element name rather than
     * searchCriteria.
     */
    @WebMethod(operationName = "getTransactionReplication")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public String getTransactionReplication(@WebParam(name = "searchCriteriaString",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String criteria)
            throws IllegalStateWSFaultException;

    /**
     * The boxed Integer lets the result be null, so callers should check it before unboxing; the
     * request arrives as one XML string in an element named xml.
     */
    @WebMethod(operationName = "importTransactions")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public Integer importTransactions(@WebParam(name = "xml",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String xml)
            throws IllegalStateWSFaultException;

    /**
     * JAX-WS binds a byte[] parameter to xsd:base64Binary, so the compressed payload travels as
     * base64 text inside the transactions element unless a feature such as MTOM is enabled on the
     * port.
     */
    @WebMethod(operationName = "importCompressedTransactions")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public Integer importCompressedTransactions(@WebParam(name = "transactions",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") byte[] compressedTransactions)
            throws IllegalStateWSFaultException;

    /**
     * The element name here is xmlRequest, not xml as for transaction import, even though both
     * carry an XML string.
     */
    @WebMethod(operationName = "importEJournal")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public Integer importEJournal(@WebParam(name = "xmlRequest",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String xmlEJournal)
            throws IllegalStateWSFaultException;

    /**
     * Compressed counterpart of the journal import, carried as base64 binary in an element named
     * eJournal; the Java parameter name compressedEJournal never appears on the wire.
     */
    @WebMethod(operationName = "importCompressedEJournal")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public Integer importCompressedEJournal(@WebParam(name = "eJournal",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") byte[] compressedEJournal)
            throws IllegalStateWSFaultException;

    /**
     * The Java parameter is called searchCriteriaString, but the wire element is xmlRequest; only
     * the annotation value matters to clients.
     */
    @WebMethod(operationName = "getTransactionFirstItemDescription")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public String getTransactionFirstItemDescription(@WebParam(name = "xmlRequest",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String searchCriteriaString)
            throws IllegalStateWSFaultException;

    /**
     * Order, layaway, EMessage and alert list replication share one shape: an xmlRequest element
     * in, a string out, each reached by its own operation name.
     */
    @WebMethod(operationName = "getOrderReplication")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public String getOrderReplication(@WebParam(name = "xmlRequest",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String criteria)
            throws IllegalStateWSFaultException;

    @WebMethod(operationName = "getLayawayReplication")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public String getLayawayReplication(@WebParam(name = "xmlRequest",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String criteria)
            throws IllegalStateWSFaultException;

    @WebMethod(operationName = "getEMessageReplication")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public String getEMessageReplication(@WebParam(name = "xmlRequest",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String criteria)
            throws IllegalStateWSFaultException;

    /**
     * As with the other replication getters, the result is a plain string, so any structure inside
     * it is parsed by the caller rather than bound by JAXB.
     */
    @WebMethod(operationName = "getAlertListReplication")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public String getAlertListReplication(@WebParam(name = "xmlRequest",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String criteria)
            throws IllegalStateWSFaultException;

    /**
     * Returns a boxed Boolean, so a null result is possible in Java and is distinct from false;
     * callers should not unbox it blindly.
     */
    @WebMethod(operationName = "isVoidedTransaction")
    @WebResult(targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public Boolean isVoidedTransaction(@WebParam(name = "searchCriteriaString",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String criteria)
            throws IllegalStateWSFaultException;

    @WebMethod(operationName = "getCompressedReplication")
    public byte[] getCompressedReplication(@WebParam(name = "xmlRequest",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") String criteria,
    @WebParam(name = "type",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") int replicationType)
            throws IllegalStateWSFaultException;

    /**
     * The only operation with structured types: JAXB marshals OrderSearchCriteriaVo into the
     * searchCriteria element and binds the response to an element named OrderSummaries, so the
     * fields of both classes are part of the contract.
     */
    @WebMethod(operationName = "getOrderSummaries")
    @WebResult(name = "OrderSummaries",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
    public OrderSummarySearchResults getOrderSummaries(@WebParam(name = "searchCriteria",
    targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1") OrderSearchCriteriaVo criteria)
            throws IllegalStateWSFaultException;
}
