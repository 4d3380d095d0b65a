/*
 * Generic holder for a status, a paging token and a list of T, filled by its mapper from the
 * status, next_page_token and results JSON fields.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class GoogleSearchResponse<T> {
	@JsonField
	private String status;

	@JsonField
	private String nextPageToken;

	/**
	 * Null when results is missing or not an array, and empty for [].
	 */
	@JsonField
	private List<T> results;

	public String getNextPageToken() {
		return nextPageToken;
	}

	public List<T> getResults() {
		return results;
	}

	public String getStatus() {
		return status;
	}

	public void setNextPageToken(String nextPageToken) {
		this.nextPageToken = nextPageToken;
	}

	public void setResults(List<T> results) {
		this.results = results;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
