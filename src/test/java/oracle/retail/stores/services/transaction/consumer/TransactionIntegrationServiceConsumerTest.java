/*
 * Each test publishes a new TransactionIntegrationServiceStandIn at a free loopback port, builds
 * the consumer's proxy from its WSDL and stops the endpoint afterwards, so documents imported in
 * one test never reach another. The tests import XML, then check that each look-up returns the
 * held documents that contain every text value of the criteria, wrapped in an element named after
 * the operation. Service errors must reach the caller as IllegalStateWSFaultException carrying the
 * service's own message.
 */
package oracle.retail.stores.services.transaction.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.MTOMFeature;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import oracle.retail.stores.bo.integration.order.OrderSearchCriteriaVo;
import oracle.retail.stores.common.jaxws.wsfault.IllegalStateWSFaultException;
import oracle.retail.stores.services.transaction.TransactionIntegrationSEI;
import oracle.retail.stores.services.transaction.standin.TransactionIntegrationServiceStandIn;

/**
 * Calls each operation through the consumer's proxy, as a caller does, against the stand-in
 * service published on this machine's loopback.
 */
public class TransactionIntegrationServiceConsumerTest
{
    /**
     * Must equal the targetNamespace the published class declares; a QName outside it names no
     * service in the WSDL, and building the consumer then fails as connects() expects.
     */
    private static final String NAMESPACE = "http://www.oracle.com/retail/stores/integration/services/"
            + "TransactionIntegrationServiceProvider/v1";

    /**
     * Only FIRST contains 1001 and a true Voided value, so criteria with that text pick it alone.
     */
    private static final String FIRST = "<Transaction><ID>1001</ID><Voided>true</Voided></Transaction>";

    /**
     * Only SECOND contains 1002, so criteria with that text pick it alone.
     */
    private static final String SECOND = "<Transaction><ID>1002</ID><Voided>false</Voided></Transaction>";

    /**
     * Kept so stop() can shut down the listener each test opened.
     */
    private Endpoint endpoint;

    private URL wsdl;

    private TransactionIntegrationSEI port;

    @Before
    public void publish() throws Exception
    {
        // Port 0 lets the system choose a free port; the socket closes when this block ends, so
        // the endpoint can bind the same port.
        try (ServerSocket socket = new ServerSocket(0))
        {
            wsdl = new URL("http://localhost:" + socket.getLocalPort() + "/TransactionIntegrationServiceProvider?wsdl");
        }
        // JAX-WS serves the WSDL at the endpoint address plus ?wsdl, so the address is the WSDL
        // URL with that query removed.
        endpoint = Endpoint.publish(wsdl.toString().replace("?wsdl", ""), new TransactionIntegrationServiceStandIn());
        // The consumer is built only after publishing, because its WSDL URL points at this
        // endpoint.
        port = consumer().getTransactionIntegrationServiceProviderPort();
    }

    @After
    public void stop()
    {
        endpoint.stop();
    }

    /**
     * Builds a new consumer on each call, always from the same WSDL and service name.
     */
    private TransactionIntegrationServiceConsumer consumer()
    {
        return new TransactionIntegrationServiceConsumer(wsdl, new QName(NAMESPACE, "TransactionIntegrationServiceProvider"));
    }

    private static byte[] gzip(String text) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream in this block writes the gzip trailer; bytes taken before the close
        // would not decompress completely.
        try (GZIPOutputStream output = new GZIPOutputStream(bytes))
        {
            output.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * Leaves the service holding FIRST as document 1 and SECOND as document 2.
     */
    private void importBoth() throws Exception
    {
        port.importTransactions(FIRST);
        port.importTransactions(SECOND);
    }

    /**
     * One element with text, which is the only value the service matches documents on.
     */
    private static String criteria(String id)
    {
        return "<Criteria><ID>" + id + "</ID></Criteria>";
    }

    @Test
    public void connects() throws Exception
    {
        // Criteria with no text impose no condition, but nothing has been imported yet, so the
        // header element comes back empty.
        assertEquals("<TransactionHeader></TransactionHeader>", port.getTransactionHeader("<Criteria/>"));
        try
        {
            new TransactionIntegrationServiceConsumer(wsdl, new QName(NAMESPACE, "WrongService"));
            fail("a wrong service name was accepted");
        }
        catch (WebServiceException expected)
        {
        }
    }

    @Test
    public void connectsWithFeatures() throws Exception
    {
        // The result is 1 because this test's service is new and plain and compressed imports
        // share a single count.
        TransactionIntegrationSEI mtomPort = consumer().getTransactionIntegrationServiceProviderPort(new MTOMFeature());
        assertEquals(Integer.valueOf(1), mtomPort.importCompressedEJournal(gzip("<EJournal>sale</EJournal>")));
    }

    @Test
    public void importsTransactionsPlainAndCompressed() throws Exception
    {
        // Each import returns the number of documents held in total: 1 after FIRST, then 2 after
        // the compressed SECOND joins the same list.
        assertEquals(Integer.valueOf(1), port.importTransactions(FIRST));
        assertEquals(Integer.valueOf(2), port.importCompressedTransactions(gzip(SECOND)));
    }

    @Test
    public void importsEJournal() throws Exception
    {
        assertEquals(Integer.valueOf(1), port.importEJournal("<EJournal>sale</EJournal>"));
    }

    @Test
    public void getsOnlyMatchingTransactionHeader() throws Exception
    {
        importBoth();
        assertEquals("<TransactionHeader>" + FIRST + "</TransactionHeader>", port.getTransactionHeader(criteria("1001")));
    }

    @Test
    public void otherGettersSendTheirCriteriaAndReturnTheResult() throws Exception
    {
        importBoth();
        // Each name must match a method get plus that name taking a String, because the method is
        // found by reflection; its result must be wrapped in an element of the same name.
        for (String name : new String[] { "GiftCertificateDocument", "StoreCreditDocument", "TransactionReplication",
                "TransactionFirstItemDescription", "OrderReplication", "LayawayReplication", "EMessageReplication",
                "AlertListReplication" })
        {
            assertEquals("<" + name + ">" + SECOND + "</" + name + ">",
                    TransactionIntegrationSEI.class.getMethod("get" + name, String.class).invoke(port, criteria("1002")));
        }
    }

    @Test
    public void tellsVoidedTransactions() throws Exception
    {
        importBoth();
        // Criteria 1001 match only FIRST, whose Voided element is true; 1002 match only SECOND,
        // whose value is false.
        assertTrue(port.isVoidedTransaction(criteria("1001")));
        assertFalse(port.isVoidedTransaction(criteria("1002")));
    }

    @Test
    public void getsCompressedReplication() throws Exception
    {
        importBoth();
        // The type number appears only as an attribute of the Replication root, and the reply is
        // gzip, so it is inflated before comparing.
        byte[] compressed = port.getCompressedReplication(criteria("1001"), 3);
        try (GZIPInputStream input = new GZIPInputStream(new ByteArrayInputStream(compressed)))
        {
            assertEquals("<Replication type=\"3\">" + FIRST + "</Replication>",
                    new String(input.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void getsOrderSummariesByOrderID() throws Exception
    {
        // Both orders contain the store 04, but only this one contains 501, so leaving the store
        // unset must return this order alone.
        String order = "<Order><OrderID>501</OrderID><StoreID>04</StoreID></Order>";
        port.importTransactions(order);
        port.importTransactions("<Order><OrderID>502</OrderID><StoreID>04</StoreID></Order>");
        OrderSearchCriteriaVo criteria = new OrderSearchCriteriaVo();
        criteria.setOrderID("501");
        assertEquals(Arrays.asList(order), port.getOrderSummaries(criteria).getOrderSummaries());
    }

    @Test
    public void faultsArriveWithTheServiceMessage() throws Exception
    {
        try
        {
            // Blank criteria are refused before any parsing, with a fixed message.
            port.getTransactionHeader(" ");
            fail("blank criteria were accepted");
        }
        catch (IllegalStateWSFaultException fault)
        {
            assertEquals("The XML is blank.", fault.getMessage());
        }
        try
        {
            // An unclosed element fails to parse; the text after the prefix comes from the XML
            // parser, so only the prefix is compared.
            port.importTransactions("<Transaction>");
            fail("malformed XML was imported");
        }
        catch (IllegalStateWSFaultException fault)
        {
            assertTrue(fault.getMessage(), fault.getMessage().startsWith("The XML does not parse: "));
        }
    }
}
