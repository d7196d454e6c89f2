/*
 * Holds a parsed or built DOM document; only this package can create one, through
 * X3PFactory.newReader or X3PBuilder.build.
 */
package oracle.dbtools.common.x3p;

import org.w3c.dom.Document;

/**
 * An XML document read or built, ready to be written out.
 */
public final class X3PReader {

    X3PReader(Document document) {
        this.document = document;
    }

    public Document document() {
        return document;
    }

    private final Document document;
}
