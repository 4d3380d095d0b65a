/*
 * Generic holder for a status string and a result of type T, filled by its mapper from the status
 * and result JSON fields.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GooglePlaceDetailsResponse<T> {
	@JsonField
	private String status;

	@JsonField
	private T result;

	public T getResult() {
		return result;
	}

	public String getStatus() {
		return status;
	}

	public void setResult(T result) {
		this.result = result;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
