package edu.syrozo.gamebots.examplebot;

public class Main {
	public static void main(String[] args) {
		// Agent name and server host are both required.
		if (args.length < 2) {
			System.out
					.println("ERROR: Usage: java edu.syrozo.gamebots.examplebot.Main agentName UTServer");
			return;
		}
		// As in the explorer, the team argument is fixed at 1.
		new ExampleBot(args[0], 1, args[1]).performJump();
	}
}
