package oracle.duma.data.cleansing;

public class LongUpdateElement {
}
