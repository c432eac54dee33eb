/*
 * Holds a single integer constant, _all, fixed at zero, and nothing else.
 */
package quadevo.handwriting.keyboard;

public class BR {
  public static final int _all = 0;
}
