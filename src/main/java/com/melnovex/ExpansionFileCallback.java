/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.melnovex;

public interface ExpansionFileCallback 
{
}
