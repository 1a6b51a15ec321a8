/*
 * Declares a class with no fields or methods.
 */
package com.draneno.logic;

public class CardManager {

}
