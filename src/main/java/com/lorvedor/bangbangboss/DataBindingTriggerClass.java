/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorvedor.bangbangboss;

public class DataBindingTriggerClass {
}
