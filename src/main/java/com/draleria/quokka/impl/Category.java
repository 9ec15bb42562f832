/*
 * Declares five fixed categories; each constant's ordinal follows this listed order.
 */
package com.draleria.quokka.impl;

public enum Category {
    POLICY, BLOG, DISCUSSION, ACADEMIC, OTHER
}
