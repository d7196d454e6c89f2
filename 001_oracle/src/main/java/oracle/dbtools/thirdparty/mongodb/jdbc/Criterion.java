package oracle.dbtools.thirdparty.mongodb.jdbc;

import org.bson.Document;
import org.bson.types.ObjectId;

public class Criterion {
	String _criterion = null;
	String key = null;
	Object value = null;

	public Object getValue() {
		return value;
	}

	public void setValue(String _value) {
		this.value = _value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * The text must contain a colon. Without one, res[1] throws ArrayIndexOutOfBoundsException.
	 */
	public Criterion (String criterion) {
		this._criterion = criterion;
		String[] res = criterion.split(":", 2);
		key = res[0].trim();
		value = processValue(res[1]);
	}

	/**
	 * A braced ObjectId("...") value gives that ObjectId; any other value is read as in a JSON
	 * document, so "pen" is a string and 2 a number.
	 */
	private Object processValue (String valueSegment) {
		ObjectId objectId = null;
		valueSegment = valueSegment.trim();
		if (valueSegment.startsWith("{")) {
			valueSegment = valueSegment.substring(1, valueSegment.length()- 1);
			if (valueSegment.startsWith("ObjectId(")) {
				int loc1 = valueSegment.indexOf("(");
				int loc2 = valueSegment.lastIndexOf(")");
				// The +2 and -1 skip the quotes. For ObjectId("x"), loc1=8 and loc2=12, so
				// substring(10, 11) is "x".
				String objectIdStr = valueSegment.substring(loc1+2,loc2-1);
				objectId = new ObjectId(objectIdStr);
			}
		}
		return objectId != null ? objectId : Document.parse("{v: " + valueSegment + "}").get("v");
	}

}
