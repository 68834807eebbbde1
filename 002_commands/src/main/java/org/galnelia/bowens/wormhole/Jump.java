/*
 * Declares an empty class, and the example passes an instance of it to SetCommand.
 */
package org.galnelia.bowens.wormhole;

public class Jump {
}
