/*
 * Holds one message (identifier, result code, data and an optional extra map) and renders it as a
 * JSON string through toString. The three strings are required and null-checked on construction.
 * Extra is copied into a JSONObject only when a map is given.
 */
package com.dralanix.uniwebview;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/** Message payload with an identifier, a result code, data and optional extra fields. */
public final class ChannelMessage {
  /** Identifier of the message. */
  public final String identifier;

  /** Result flag or status associated with the message. */
  public final String resultCode;

  /** Raw message data. */
  public final String data;

  /** Optional additional fields in JSON form. */
  public JSONObject extra;

  /**
   * Creates a channel message with the required payload data.
   *
   * @param identifier Identifier of the message.
   * @param resultCode Result flag or status string.
   * @param data Raw message payload.
   * @param extra Optional extra fields to attach.
   */
  public ChannelMessage(String identifier, String resultCode, String data, Map extra) {
    Intrinsics.checkNotNullParameter(identifier, "identifier");
    Intrinsics.checkNotNullParameter(resultCode, "resultCode");
    Intrinsics.checkNotNullParameter(data, "data");
    this.identifier = identifier;
    this.resultCode = resultCode;
    this.data = data;
    // A null map leaves extra null, and toString then leaves the "extra" key out entirely.
    if (extra != null) {
      this.extra = new JSONObject(extra);
    }
  }

  /** @return JSON string representing all channel message fields. */
  public final String toString() {
    // HashMap keeps no key order, so the field order in the output JSON is unspecified.
    Map payloadMap = new HashMap<>();
    payloadMap.put("identifier", this.identifier);
    payloadMap.put("resultCode", this.resultCode);
    payloadMap.put("data", this.data);
    JSONObject extraPayload = this.extra;
    if (extraPayload != null) {
      // The extra object is stored as its JSON text, so it comes out as a quoted string rather
      // than a nested object: extra {"a":1} yields "extra":"{\"a\":1}".
      payloadMap.put("extra", String.valueOf(extraPayload));
    }
    JSONObject jsonObject = new JSONObject(payloadMap);
    String result = jsonObject.toString();
    Intrinsics.checkNotNullExpressionValue(result, "obj.toString()");
    return result;
  }
}
