package oracle.retail.stores.bo.integration.order;

/**
 * The values to search orders by. A value left unset does not restrict the search.
 */
public class OrderSearchCriteriaVo
{
    private String orderID;

    private String storeID;

    public String getOrderID()
    {
        return orderID;
    }

    public void setOrderID(String orderID)
    {
        this.orderID = orderID;
    }

    public String getStoreID()
    {
        return storeID;
    }

    public void setStoreID(String storeID)
    {
        this.storeID = storeID;
    }
}
