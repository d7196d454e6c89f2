/*
 * Thrown for data that cleansing cannot handle; being a SQLException, it takes the same catch
 * paths as database errors.
 */
package oracle.duma.data.cleansing;

import java.sql.SQLException;

/**
 * Data of a type that cleansing cannot read or write; reported like a failed statement.
 */
public class UnsupportedDataTypeException extends SQLException {
	public UnsupportedDataTypeException(String message) {
		super(message);
	}
}
