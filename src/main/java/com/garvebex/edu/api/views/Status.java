package com.garvebex.edu.api.views;

/**
 * The status fields are used to indicate deactivated items without actually deleting them from the database.
 */
public enum Status {
    /**
     * Jackson writes the enum name; the column code is used elsewhere.
     */
    ACTIVE("A"),
    DISABLED("D");
    
    final String columnValue;
    
    Status(String columnValue) {
        this.columnValue = columnValue;
    }
    
    /**
     * Package-private, so code outside this package cannot read the column code.
     */
    String getColumnValue() {
        return columnValue;
    }

}
