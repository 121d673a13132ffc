// Stand-in for the mixin support of NeoForge's loader (not served here): applies the mod's mixin configs with the real Mixin library as classes load.
package standin.agent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/** Java agent: -javaagent:target/mut_ats-1.0-agent.jar. The configs are those that neoforge.mods.toml names under [[mixins]]. */
public final class MixinAgent {
    private static final Pattern CONFIG = Pattern.compile("(?m)^\\s*config\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> UNTOUCHED = List.of("java/", "jdk/", "sun/", "org/spongepowered/", "org/objectweb/asm/", "standin/agent/");

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        for (URL modsToml : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = modsToml.openStream()) {
                Matcher config = CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (config.find()) Mixins.addConfiguration(config.group(1));
            }
        }
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.enterDefaultPhase();
        IMixinTransformer transformer = service.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null || UNTOUCHED.stream().anyMatch(className::startsWith)) return null;
                try {
                    String name = className.replace('/', '.');
                    byte[] woven = transformer.transformClassBytes(name, name, bytes);
                    return woven == bytes ? null : woven;
                } catch (Throwable failure) {
                    // As a class file transformer must, a failure leaves the class as it was.
                    return null;
                }
            }
        });
    }
}
