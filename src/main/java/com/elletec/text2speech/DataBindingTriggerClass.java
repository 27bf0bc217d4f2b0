/*
 * Declares an empty public class with no fields or methods.
 */
package com.elletec.text2speech;

public class DataBindingTriggerClass {
}
