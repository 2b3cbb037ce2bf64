/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.torvalin.lovetest;

public class DataBindingTriggerClass {
}
