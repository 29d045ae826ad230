/*
 * Declares an empty class with no fields or methods.
 */
package com.alsavo.user.sgg.domain;

public class OrderCommitInfo {
}
