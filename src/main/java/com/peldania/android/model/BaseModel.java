package com.peldania.android.model;

/**
 * Base model for requests and responses.
 */
public abstract class BaseModel {


	/**
	 * This base class has no state.
	 */
	public BaseModel() {
	}


}
