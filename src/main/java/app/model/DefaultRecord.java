/*
 * A stateless AbstractLambda subclass shared through its static instance.
 */
package app.model;

import lambdas.AbstractLambda;

public final class DefaultRecord extends AbstractLambda {
  public static final DefaultRecord instance = new DefaultRecord();

  public DefaultRecord() {
    super(0);
  }
}
