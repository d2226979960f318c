package edu.syrozo.gamebots.domdefender;

public class Main {
	public static void main(String[] args) {
		// Agent name, server host, navs to explore and seconds to defend are all required.
		if (args.length < 4) {
			System.out
					.println("ERROR: Usage: java edu.syrozo.gamebots.domdefender.Main agentName UTServer navsToExplore secondsToDefend");
			return;
		}
		// As in the explorer, the team argument is fixed at 1.
		DomDefender bot = new DomDefender(args[0], 1, args[1]);
		bot.connect();
		bot.exploreAndDefend(Integer.parseInt(args[2]), Integer.parseInt(args[3]));
	}
}
