/*
 * Pairs a JupServlet with a URL string, reporting that URL as the class root and taking the name
 * from the wrapped servlet.
 */
package oracle.jdeveloper.debugger;

import oracle.lite.web.JupServlet;

class ExtJupServlet {
    private String url;
    private JupServlet js;
    
    ExtJupServlet(JupServlet js, String url) {
        this.js = js;
        this.url = url;
    }
    /**
     * Returns the URL passed to the constructor, unchanged.
     */
    public String getClassRoot() {
        return url;
    }
    public String getName() {
        return js.getName();
    }
}
