/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package quadevo.handwriting.keyboard;

public class DataBindingTriggerClass {
}
