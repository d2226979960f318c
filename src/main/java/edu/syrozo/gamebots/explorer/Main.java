/*
 * Starts one Explorer bot from the command-line name and server, then runs its explore goal.
 */
package edu.syrozo.gamebots.explorer;

public class Main {
	public static void main(String[] args) {
		if (args.length < 2) {
			System.out
					.println("ERROR: Usage: java edu.syrozo.gamebots.explorer.Main agentName UTServer");
			return;
		}
		// The team argument is fixed at 1.
		new Explorer(args[0], 1, args[1]).explore();
	}
}
