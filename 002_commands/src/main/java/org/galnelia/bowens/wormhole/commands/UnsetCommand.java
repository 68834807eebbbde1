/*
 * Holds no fields or state, and its constructor does nothing.
 */
package org.galnelia.bowens.wormhole.commands;

public class UnsetCommand {
	public UnsetCommand() {
	}
}
