/*
 * Tests that Fractal fills its colour grid on its own thread and paints that grid pixel for pixel,
 * that mouse releases zoom in or out, and that a resize asks for a repaint.
 */
package mandelbrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class FractalTest
{
    /**
     * Counted by the anonymous subclass in the resize test; JUnit makes a new test instance per
     * method, so it starts at zero.
     */
    int             repaints;

    /**
     * Builds a single-click release from the fractal at time 0, so dispatching it reaches the
     * fractal's mouse handling.
     */
    static MouseEvent release(Fractal fractal, int x, int y, int modifiers, int button)
    {
        return new MouseEvent(fractal, MouseEvent.MOUSE_RELEASED, 0, modifiers, x, y, 1, false, button);
    }

    @Test
    public void drawsTheSetOnItsOwnThread() throws Exception
    {
        Fractal         fractal = new Fractal();
        Frame           frame = new Frame();
        BufferedImage   image = new BufferedImage(fractal.nSections, fractal.nSections, BufferedImage.TYPE_INT_RGB);

        fractal.init();
        fractal.start();
        // Waits for the drawing thread, so point is complete before the asserts read it.
        fractal.thread.join();
        assertEquals(Color.black, fractal.point[150][100]);     // c = -0.125, inside the set
        assertNotEquals(Color.black, fractal.point[0][0]);      // c = -2 - 1.25i, far outside

        frame.add(fractal);
        // Makes the frame and fractal displayable before paint runs.
        frame.addNotify();
        fractal.paint(image.getGraphics());
        // Each image pixel must equal point[j][k] at x = j, y = k.
        for (int j = 0; j < fractal.nSections; j++)
            for (int k = 0; k < fractal.nSections; k++)
                assertEquals(fractal.point[j][k].getRGB(), image.getRGB(j, k));
        frame.dispose();
    }

    @Test
    public void leftReleaseZoomsIn()
    {
        Fractal     fractal = new Fractal();

        fractal.init();
        // start() is never called here, so the colour checked below must be computed while this
        // event is handled.
        fractal.dispatchEvent(release(fractal, 150, 100, 0, MouseEvent.BUTTON1));
        assertEquals(1.25, fractal.range, 0);
        assertEquals(-1.0625, fractal.a0, 0);
        assertEquals(-0.625, fractal.b0, 0);
        // c = -1.0625 - 0.625i escapes after 4 iterations
        assertEquals(new Color(0xffffff - 0xffffff * 4 / fractal.nIteration), fractal.point[0][0]);
    }

    @Test
    public void rightReleaseOrMetaClickZoomsOut()
    {
        Fractal     fractal = new Fractal();

        fractal.init();
        fractal.dispatchEvent(release(fractal, 100, 100, 0, MouseEvent.BUTTON3));
        assertEquals(5.0, fractal.range, 0);
        assertEquals(-3.25, fractal.a0, 0);
        assertEquals(-2.5, fractal.b0, 0);

        // A button-1 release with meta held counts as a right release, doubling range again.
        fractal.dispatchEvent(release(fractal, 100, 100, MouseEvent.META_DOWN_MASK, MouseEvent.BUTTON1));
        assertEquals(10.0, fractal.range, 0);
    }

    @Test
    public void resizeAsksForARepaint()
    {
        // Counts repaint requests instead of scheduling them.
        Fractal     fractal = new Fractal()
        {
            public void repaint(long time, int x, int y, int width, int height)
            {
                repaints++;
            }
        };

        fractal.init();
        fractal.dispatchEvent(new ComponentEvent(fractal, ComponentEvent.COMPONENT_RESIZED));
        assertEquals(1, repaints);
    }
}
