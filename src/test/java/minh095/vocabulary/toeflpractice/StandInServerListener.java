package minh095.vocabulary.toeflpractice;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

import standin.StandInServer;

/**
 * Starts the stand-in server (stubs/standin) on loopback before any test, and points the app's
 * settings at it, as the README's start command does. Surefire registers it (pom.xml).
 */
public class StandInServerListener extends RunListener {

    public static StandInServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        server = new StandInServer(0, new File("stubs/data"));
        server.pointAppAtIt();
    }
}
