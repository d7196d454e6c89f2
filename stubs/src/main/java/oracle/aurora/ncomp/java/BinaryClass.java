// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a class read from a class file.
package oracle.aurora.ncomp.java;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.aurora.ncomp.javac.SourcePrintStream;

/**
 * The class's name and access flags, read from the class file format, and its attributes.
 */
public class BinaryClass extends ClassDefinition {
    private BinaryAttribute attributes = null;

    protected BinaryClass() {}

    /** Copies another definition, for subclasses that add to a loaded class. */
    protected BinaryClass(BinaryClass c) {
        name = c.name;
        modifiers = c.modifiers;
        attributes = c.attributes;
    }

    public static BinaryClass load(InputStream in) throws IOException {
        DataInputStream d = new DataInputStream(in);
        if (d.readInt() != 0xCAFEBABE) throw new IOException("not a class file");
        d.readUnsignedShort();
        d.readUnsignedShort();
        int count = d.readUnsignedShort();
        Object[] pool = new Object[count];
        for (int i = 1; i < count; i++) {
            int tag = d.readUnsignedByte();
            switch (tag) {
              case 1: pool[i] = d.readUTF(); break;
              case 7: case 8: case 16: case 19: case 20: pool[i] = d.readUnsignedShort(); break;
              case 3: case 4: d.readInt(); break;
              case 5: case 6: d.readLong(); i++; break;
              case 9: case 10: case 11: case 12: case 17: case 18: d.readInt(); break;
              case 15: d.readUnsignedByte(); d.readUnsignedShort(); break;
              default: throw new IOException("bad constant pool tag " + tag);
            }
        }
        BinaryClass c = new BinaryClass();
        c.modifiers = d.readUnsignedShort();
        c.name = className(pool, d.readUnsignedShort());
        return c;
    }

    private static Identifier className(Object[] pool, int index) {
        String internal = (String) pool[(Integer) pool[index]];
        return Identifier.lookup(internal.replace('/', '.'));
    }

    public BinaryAttribute getAttributes() { return attributes; }

    public void setAttributes(BinaryAttribute attributes) { this.attributes = attributes; }

    /** The data of the first attribute with this name, or null. */
    public byte[] getAttribute(Identifier name) {
        for (BinaryAttribute a = attributes; a != null; a = a.getNextAttribute()) {
            if (a.getName() == name) return a.getData();
        }
        return null;
    }

    public void print(SourcePrintStream out) {
        out.print("class " + name);
    }
}
