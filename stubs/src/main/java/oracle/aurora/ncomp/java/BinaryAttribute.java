// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a named attribute of a class file, chained to the next one.
package oracle.aurora.ncomp.java;

public class BinaryAttribute {
    private final Identifier name;
    private final byte[] data;
    private final BinaryAttribute next;

    public BinaryAttribute(Identifier name, byte[] data, BinaryAttribute next) {
        this.name = name;
        this.data = data;
        this.next = next;
    }

    public Identifier getName() { return name; }
    public byte[] getData() { return data; }
    public BinaryAttribute getNextAttribute() { return next; }
}
