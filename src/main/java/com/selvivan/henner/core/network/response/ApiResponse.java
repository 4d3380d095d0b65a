/*
 * Abstract contract for a server reply: outcome status, numeric code, payload, message and error
 * list.
 */
package com.selvivan.henner.core.network.response;

public abstract class ApiResponse {
  public abstract ResultStatus getStatus();

  public abstract int getStatusCode();

  public abstract Object getData();

  public abstract String getMessage();

  public abstract String[] getErrors();
}
