// A plain stand-in for the Transaction Integration Service, which cannot be had here.
package oracle.retail.stores.services.transaction.standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.jws.WebService;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.ws.Endpoint;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import oracle.retail.stores.bo.integration.order.OrderSearchCriteriaVo;
import oracle.retail.stores.bo.integration.order.OrderSummarySearchResults;
import oracle.retail.stores.common.jaxws.wsfault.IllegalStateWSFaultException;
import oracle.retail.stores.services.transaction.TransactionIntegrationSEI;

/**
 * Keeps the XML documents imported since it started in memory and answers look-ups with those
 * that contain the criteria's text. Compression is gzip. Compiled with the tests, not in the jar.
 */
@WebService(endpointInterface = "oracle.retail.stores.services.transaction.TransactionIntegrationSEI",
serviceName = "TransactionIntegrationServiceProvider",
portName = "TransactionIntegrationServiceProviderPort",
targetNamespace = "http://www.oracle.com/retail/stores/integration/services/TransactionIntegrationServiceProvider/v1")
public class TransactionIntegrationServiceStandIn implements TransactionIntegrationSEI
{
    /** The XML documents imported since the stand-in started, transactions and e-journals alike. */
    private final List<String> documents = new ArrayList<String>();

    /**
     * Publishes the stand-in on this machine's loopback, at the port given as the first argument
     * (8085 when none), prints its WSDL address and keeps serving.
     */
    public static void main(String[] arguments)
    {
        String address = "http://localhost:" + (arguments.length > 0 ? arguments[0] : "8085")
                + "/TransactionIntegrationServiceProvider";
        Endpoint.publish(address, new TransactionIntegrationServiceStandIn());
        System.out.println(address + "?wsdl");
    }

    public Integer importTransactions(String xml) throws IllegalStateWSFaultException
    {
        parse(xml);
        synchronized (documents)
        {
            documents.add(xml.replaceFirst("^\\s*<\\?xml[^>]*\\?>", "").trim());
            return documents.size();
        }
    }

    public Integer importCompressedTransactions(byte[] compressedTransactions)
            throws IllegalStateWSFaultException
    {
        try (GZIPInputStream input = new GZIPInputStream(new ByteArrayInputStream(compressedTransactions)))
        {
            return importTransactions(new String(input.readAllBytes(), StandardCharsets.UTF_8));
        }
        catch (IOException exception)
        {
            throw new IllegalStateWSFaultException("The bytes are not gzip: " + exception.getMessage());
        }
    }

    public Integer importEJournal(String xmlEJournal) throws IllegalStateWSFaultException
    {
        return importTransactions(xmlEJournal);
    }

    public Integer importCompressedEJournal(byte[] compressedEJournal) throws IllegalStateWSFaultException
    {
        return importCompressedTransactions(compressedEJournal);
    }

    public String getTransactionHeader(String criteria) throws IllegalStateWSFaultException
    {
        return wrap("TransactionHeader", criteria);
    }

    public String getGiftCertificateDocument(String criteria) throws IllegalStateWSFaultException
    {
        return wrap("GiftCertificateDocument", criteria);
    }

    public String getStoreCreditDocument(String criteria) throws IllegalStateWSFaultException
    {
        return wrap("StoreCreditDocument", criteria);
    }

    public String getTransactionReplication(String criteria) throws IllegalStateWSFaultException
    {
        return wrap("TransactionReplication", criteria);
    }

    public String getTransactionFirstItemDescription(String criteria) throws IllegalStateWSFaultException
    {
        return wrap("TransactionFirstItemDescription", criteria);
    }

    public String getOrderReplication(String criteria) throws IllegalStateWSFaultException
    {
        return wrap("OrderReplication", criteria);
    }

    public String getLayawayReplication(String criteria) throws IllegalStateWSFaultException
    {
        return wrap("LayawayReplication", criteria);
    }

    public String getEMessageReplication(String criteria) throws IllegalStateWSFaultException
    {
        return wrap("EMessageReplication", criteria);
    }

    public String getAlertListReplication(String criteria) throws IllegalStateWSFaultException
    {
        return wrap("AlertListReplication", criteria);
    }

    public Boolean isVoidedTransaction(String criteria) throws IllegalStateWSFaultException
    {
        return matching(criteria).contains("<Voided>true</Voided>");
    }

    public byte[] getCompressedReplication(String criteria, int replicationType)
            throws IllegalStateWSFaultException
    {
        String replication = "<Replication type=\"" + replicationType + "\">" + matching(criteria) + "</Replication>";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream output = new GZIPOutputStream(bytes))
        {
            output.write(replication.getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException exception)
        {
            throw new IllegalStateWSFaultException(exception.getMessage());
        }
        return bytes.toByteArray();
    }

    public OrderSummarySearchResults getOrderSummaries(OrderSearchCriteriaVo criteria)
    {
        List<String> values = new ArrayList<String>(Arrays.asList(criteria.getOrderID(), criteria.getStoreID()));
        values.removeIf(Objects::isNull);
        OrderSummarySearchResults results = new OrderSummarySearchResults();
        results.getOrderSummaries().addAll(matching(values));
        return results;
    }

    private String wrap(String root, String criteria) throws IllegalStateWSFaultException
    {
        return "<" + root + ">" + matching(criteria) + "</" + root + ">";
    }

    /**
     * Parses the criteria XML and returns, one after another, the documents that contain the text
     * of every criteria element that has text of its own.
     */
    private String matching(String criteria) throws IllegalStateWSFaultException
    {
        List<String> values = new ArrayList<String>();
        NodeList elements = parse(criteria).getElementsByTagName("*");
        for (int index = 0; index < elements.getLength(); index++)
        {
            for (Node child = elements.item(index).getFirstChild(); child != null; child = child.getNextSibling())
            {
                if (child.getNodeType() == Node.TEXT_NODE && !child.getNodeValue().isBlank())
                {
                    values.add(child.getNodeValue().trim());
                }
            }
        }
        return String.join("", matching(values));
    }

    private List<String> matching(List<String> values)
    {
        List<String> matches = new ArrayList<String>();
        synchronized (documents)
        {
            for (String document : documents)
            {
                if (values.stream().allMatch(document::contains))
                {
                    matches.add(document);
                }
            }
        }
        return matches;
    }

    private static Document parse(String xml) throws IllegalStateWSFaultException
    {
        if (xml == null || xml.isBlank())
        {
            throw new IllegalStateWSFaultException("The XML is blank.");
        }
        try
        {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        }
        catch (ParserConfigurationException | SAXException | IOException exception)
        {
            throw new IllegalStateWSFaultException("The XML does not parse: " + exception.getMessage());
        }
    }
}
