package org.calsaza.runtime.client;

/**
 * When drawing fields, an enum needs to exist to seperate the various kinds of
 * fields.
 */
public enum FieldType {
	 /**
	  * One constant per editable input kind; images have none.
	  */
	 FLOAT,
	 INT,
	 STRING,
	 BOOLEAN,
	 CHOICE;
	
}
