/*
 * Exception carrying a numeric error code (0 for the no-argument constructor) and an optional next
 * exception. The next exception is kept in its own field and read with getNextException rather
 * than passed to Exception as the cause; every message gets a trailing newline.
 */
package oracle.AQ.xml;

public class AQxmlException extends Exception
{
    int error_code =0;
    private Exception next_ex=null;

    protected AQxmlException(){
        super();
    }

    protected AQxmlException(int error_code, String message)  {
        super(message+"\n");
        this.error_code = error_code;
    }
       
      
    protected AQxmlException(int error_code, String message, Exception next_ex){
	super(message+"\n");
	this.error_code = error_code;
	this.next_ex = next_ex;
    }
    
    
    public int getErrorCode () {
	return  error_code;
    }
    
    public Exception getNextException () {
	return  next_ex;
    }
    
    
    protected void setNextException( Exception ex )
    {
	next_ex = ex;
    }

}
