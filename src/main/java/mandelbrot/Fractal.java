/*
 * Draws the Mandelbrot set as a square grid of colored pixels in an applet and zooms on mouse
 * clicks. A thread from start runs run, which gets an escape count from doCalc for each grid
 * point, stores its color in the shared point array and repaints after each column. update copies
 * point to an offscreen image and shows it. Clicks change a0, b0 and range, then call run again.
 */
package mandelbrot;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class Fractal extends Applet implements Runnable
{
    Thread          thread;
    Image           offscreenImage;
    Graphics        offscreenGraphics;
    Rectangle       rangeRect;
    int             nSections = 200;
    int             nIteration = 100;

    /**
     * a0 and b0 are the real and imaginary parts of the grid's first corner, and range is the side
     * of the square shown, so the default view spans -2 to 0.5 and -1.25 to 1.25.
     */
    double          a0 = -2.0;
    double          b0 = -1.25;
    double          range = 2.5;

    Color           point[][] = new Color[nSections][nSections];

    public Fractal()
    {
        super();
    }

    public void init()
    {
        addMouseListener(new FractalMouseListener(this));
        addComponentListener(new ComponentRepaintAdapter(this));

        rangeRect = new Rectangle(0, 0, 0, 0);
        // Starts every point white so update has a color to draw before run reaches it.
        for (int j = 0; j < nSections; j++)
            for (int k = 0; k < nSections; k++)
                point[j][k] = Color.white;
    }

    public void start()
    {
        // Only the first start creates a thread.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public int doCalc(double a, double b)
    {
        int     n = 0;
        double  xx = 0;
        double  y = 0;
        double  x = 0;

        // Iterates z to z squared plus c from zero until the modulus reaches 2 or nIteration steps
        // pass.
        while (n < nIteration && x * x + y * y < 4.0)
        {
            xx = x * x - y * y + a;
            y = 2.0 * x * y + b;
            x = xx;
            n++;
        }

        return n;
    }

    // n is the number of iterations computed for point z_j,k.
    //
    // A new color as defined by 0xffffff - (0xffffff*n/nIteration)
    //      is assigned to point z_j,k having coordinates j and k.

    public void setColorInC(int n, int j, int k)
    {
        // Color fades from white at n 0 to black at n nIteration; n 50 of 100 gives 0xffffff minus
        // 8388607, which is 0x800000.
        point[j][k] = new Color(0xffffff - (0xffffff * n) / nIteration);
    }

    public void run()
    {
        double      a, b;
        // With range 2.5 and 200 sections, step is 0.0125, and a starts one step back because it
        // is advanced before use.
        double      step = range / nSections;

        a = a0 - step;
        for (int j = 0; j < nSections; j++) {
            a += step;
            b = b0 - step;
            for (int k = 0; k < nSections; k++) {
                b += step;
                setColorInC(doCalc(a, b), j, k);
            }
            // Create an image of the point array and paint method.
            repaint();
        }
    }

    public void update(Graphics g)
    {
        // The image is nSections square and drawn at the top-left corner, whatever the applet
        // size.
        offscreenImage = createImage(nSections, nSections);
        offscreenGraphics = offscreenImage.getGraphics();

        // copy the calculated pixel values to the offscreen image, then to the screen
        for (int j = 0; j < nSections; j++) {
            for (int k = 0; k < nSections; k++) {
                offscreenGraphics.setColor(point[j][k]);
                offscreenGraphics.drawLine(j, k, j, k);
            }
        }
        g.drawImage(offscreenImage, 0, 0, this);
    }

    public void paint(Graphics g)
    {
        update(g);
    }

    static class FractalMouseListener extends MouseAdapter 
    {
        final Fractal   outer;

        FractalMouseListener(Fractal fractal)
        {
            this.outer = fractal;
        }

        public void mouseReleased(MouseEvent event) 
        {
            double  x;
            double  y;
            boolean zoomIn = false;

            // Any click other than a right or meta click zooms in.
            if (!event.isMetaDown() && event.getButton() != MouseEvent.BUTTON3) {
                zoomIn = true;
                outer.range /= 2;
            }

            // Clicking pixel 100 after halving range to 1.25 gives an offset of 0.625.
            x = (double)event.getX() / outer.nSections * outer.range;
            y = (double)event.getY() / outer.nSections * outer.range;

            if (zoomIn) {
                outer.a0 += x;
                outer.b0 += y;
            }
            else {
                outer.a0 -= x;
                outer.b0 -= y;
                outer.range *= 2;
            }

            // Recomputes every point for the new view.
            outer.run();
        }
    }

    static class ComponentRepaintAdapter extends ComponentAdapter
    {
        final Fractal outer;

        ComponentRepaintAdapter(Fractal fractal)
        {
            this.outer = fractal;
        }

        public void componentResized(ComponentEvent event)
        {
            event.getComponent().repaint();
        }
    }
}
