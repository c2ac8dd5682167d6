package oracle.retail.stores.common.jaxws.wsfault;

/**
 * Thrown by the Transaction Integration Service when it cannot carry out a request. The JAX-WS
 * runtime sends it as a SOAP fault and raises it again, with its message, at the consumer.
 */
public class IllegalStateWSFaultException extends Exception
{
    private static final long serialVersionUID = 1L;

    public IllegalStateWSFaultException(String message)
    {
        super(message);
    }
}
