package mandelbrot;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Stands in for the applet viewer, which current JDKs no longer ship: it puts
// a Fractal in a Frame, calls init() then start() and shows the frame.

public class FractalFrame
{
    public static void main(String[] args)
    {
        Fractal     fractal = new Fractal();
        Frame       frame = new Frame("Fractal");

        // Sizes the panel to one pixel per grid cell so that pack() fits the frame to the whole
        // image.
        fractal.setPreferredSize(new Dimension(fractal.nSections, fractal.nSections));
        frame.add(fractal);
        frame.pack();
        // A bare Frame ignores its close button, so closing the window exits the JVM.
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent event)
            {
                System.exit(0);
            }
        });

        // Called in the order an applet viewer uses: init, then start, then show.
        fractal.init();
        fractal.start();
        frame.setVisible(true);
    }
}
