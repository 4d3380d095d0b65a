/*
 * Two-value outcome of a server reply, with a converter that maps each value to and from its exact
 * constant name.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum ResultStatus {
  OK,
  KO;

  public static class ResultStatusConverter extends StringBasedTypeConverter<ResultStatus> {
    @Override
    public ResultStatus getFromString(String string) {
      // valueOf is case-sensitive and throws IllegalArgumentException for any text other than OK
      // or KO.
      return ResultStatus.valueOf(string);
    }

    @Override
    public String convertToString(ResultStatus object) {
      return object.toString();
    }
  }
}
