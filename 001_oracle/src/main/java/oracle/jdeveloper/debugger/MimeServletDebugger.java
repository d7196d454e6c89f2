package oracle.jdeveloper.debugger;

/**
* JSP debugger variant; adds no behaviour of its own.
*/
public class MimeServletDebugger extends JspDebugger implements Debugger {


}
