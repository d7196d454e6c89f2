/*
 * Couples the failing part of a request, such as the field name that Validator passes, with a
 * message that can be translated.
 */
package oracle.dbtools.rt.web;

import oracle.dbtools.common.TranslatableMessage;

/**
 * Why a request failed: the part of the request at fault and a message.
 */
public final class Reason {

  private Reason(String target, TranslatableMessage reason) {
    this.target = target;
    this.reason = reason;
  }

  public static Reason reason(String target, TranslatableMessage reason) {
    return new Reason(target, reason);
  }

  public String target() {
    return target;
  }

  public TranslatableMessage reason() {
    return reason;
  }

  @Override
  public String toString() {
    // Prints the target, a colon and a space, then the message's own text form.
    return target + ": " + reason;
  }

  private final String target;
  private final TranslatableMessage reason;
}
