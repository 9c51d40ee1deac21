/*
 * Checks circle particle effects through the host's particle log. The /uctest command plays
 * growing and then shrinking circles around the player every two ticks. A directly played
 * GrowigCircle tilted by an EulerAngle is drawn upright and then hands over to the next circle in
 * its chain.
 */
package zennonor.unioncore.world.particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.util.EulerAngle;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;

class GrowigCircleTest extends HostTest {

	@Test
	void uctestGrowsThenShrinksLevelCirclesTwoTicksApart() {
		Host.start();
		run("tp 1 64 2");
		// The console cannot run uctest, and nothing is printed even after 5 ticks.
		assertEquals(List.of(), run("console uctest", "tick 5"));
		List<String> out = run("/uctest");
		assertEquals("[Steve] played", out.get(0));
		for (int i = 0; i < 40; i++) {
			if (i > 0) {
				// Circles come two ticks apart, so the first tick of each pair must print nothing.
				assertEquals(List.of(), run("tick 1"));
				out = run("tick 1");
			}
			// Radius grows by 0.5 per step, from 0.5 at step 0 to 10.0 at step 19. It then shrinks
			// from 10.0 at step 20 to 0.5 at step 39.
			double r = i < 20 ? 0.5 + 0.5 * i : 10 - 0.5 * (i - 20);
			// The centre is 0.3 above the player's y of 64, and each circle has 50 FLAME particles
			// level at that height.
			assertEquals(String.format(java.util.Locale.ROOT, "[particles] FLAME x50 in world around 1.00 64.30 2.00, radius %.2f", r), out.get(out.size() - 1));
			assertEquals(50, Host.particles().size());
			for (Location l : Host.particles()) {
				assertEquals(64.3, l.getY(), 1e-9);
				assertEquals(r, Math.hypot(l.getX() - 1, l.getZ() - 2), 1e-9);
			}
		}
		// After the 40 circles nothing more is played.
		assertEquals(List.of(), run("tick 20"));
	}

	@Test
	void playTurnsTheCircleUprightForTheViewerAndChainsToNext() {
		Host.start();
		ParticleObject flame = new ParticleObject(Particle.FLAME, 0);
		Location at = new Location(Host.current().getWorld(), 0, 70, 0);
		Host.clearOutput();
		// Turning by pi/2 about the x axis stands each circle in the x-y plane. The inner circle
		// of radius 1 is followed by a chained one of radius 3, the second having null as its
		// next.
		new GrowigCircle(flame, 1, 8, 1, 0, 2, new GrowigCircle(flame, 3, 8, 1, 0, 2, null)).play(Host.current(), at, new EulerAngle(Math.PI / 2, 0, 0));
		Host.flush();
		for (double r : new double[] {1, 3}) {
			assertTrue(Host.output().get(0).startsWith("[particles] FLAME x8 in world for Steve around 0.00 70.00 0.00"), Host.output().get(0));
			double top = 0;
			for (Location l : Host.particles()) {
				assertEquals(0, l.getZ(), 1e-9);
				assertEquals(r, Math.hypot(l.getX(), l.getY() - 70), 1e-9);
				top = Math.max(top, l.getY() - 70);
			}
			// The highest particle sitting exactly r above the centre shows that the circle is
			// upright and not level.
			assertEquals(r, top, 1e-9);
			run("tick 1");
			run("tick 1");
		}
		assertEquals(List.of(), run("tick 1"));
	}
}
