/*
 * Holds the order summaries a search returns; JAXB binds the field itself, so callers fill the
 * list through the reference the getter returns.
 */
package oracle.retail.stores.bo.integration.order;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The order summaries that match an order search.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OrderSummarySearchResults
{
    private List<String> orderSummaries = new ArrayList<String>();

    public List<String> getOrderSummaries()
    {
        return orderSummaries;
    }
}
