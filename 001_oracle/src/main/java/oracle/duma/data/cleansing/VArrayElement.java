package oracle.duma.data.cleansing;

public class VArrayElement {
}
