/*
 * Carries a single Jump, stored by the constructor in a public field that callers can reassign.
 */
package org.galnelia.bowens.wormhole.commands;

import org.galnelia.bowens.wormhole.Jump;

public class SetCommand {
	public Jump jump;

	public SetCommand(Jump jump) {
		this.jump = jump;
	}
}
