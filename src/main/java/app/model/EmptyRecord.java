/*
 * A stateless AbstractLambda subclass shared through its static instance.
 */
package app.model;

import lambdas.AbstractLambda;

public final class EmptyRecord extends AbstractLambda {
  public static final EmptyRecord instance = new EmptyRecord();

  public EmptyRecord() {
    super(0);
  }
}
