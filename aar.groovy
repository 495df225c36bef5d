// Runs at initialize (gmavenplus): unpacks every AAR dependency, puts its classes.jar on the class path,
// compiles app + library resources with aapt into target/resources.ap_ and R classes for every library package.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
def jar = new DefaultArtifactHandler('jar')
jar.addedToClasspath = true
jar.language = 'java'
def base = new File(project.build.directory, 'aar')
def resDirs = []
def pkgs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  def dir = new File(base, "${a.groupId}_${a.artifactId}")
  if (!new File(dir, 'AndroidManifest.xml').exists()) {
    def zip = new ZipFile(a.file)
    zip.entries().findAll { !it.directory }.each { e ->
      def f = new File(dir, e.name); f.parentFile.mkdirs()
      f.withOutputStream { o -> o << zip.getInputStream(e) }
    }
    zip.close()
  }
  def classes = new File(dir, 'classes.jar')
  if (classes.exists()) { a.file = classes; a.artifactHandler = jar }
  def res = new File(dir, 'res')
  if (res.exists() && res.list().length > 0) {
    resDirs << res
    pkgs << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
  }
}
new File(base, 'res-dirs.txt').text = resDirs.join('\n')
new File(base, 'packages.txt').text = pkgs.unique().join(':')
project.addCompileSourceRoot(new File(project.build.directory, 'generated-sources/r').path)
// The app's sources but the pom's left.out, copied to target/app-sources, which replaces src/main/java.
def main = new File(project.basedir, 'src/main/java')
def sources = new File(project.build.directory, 'app-sources')
def leftOut = project.properties['left.out'].trim().split(/\s+/).collect { "com/pelsavan/omegaplayer/$it" as String }
sources.deleteDir()
main.eachFileRecurse { f ->
  def path = main.toPath().relativize(f.toPath()).toString().replace('\\', '/')
  if (f.isFile() && !(path in leftOut)) {
    def out = new File(sources, path); out.parentFile.mkdirs(); out.bytes = f.bytes
  }
}
project.compileSourceRoots.remove(main.path)
project.addCompileSourceRoot(sources.path)
// aapt: library res copied with two rewrites that Debian's aapt (API 29) needs, then one aapt run
def stage = new File(project.build.directory, 'aar-res')
def aaptArgs = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', new File(project.basedir, 'src/main/AndroidManifest.xml').path, '-S', new File(project.basedir, 'src/main/res').path]
resDirs.each { r ->
  def copy = new File(stage, r.parentFile.name)
  if (!copy.exists()) {
    r.eachFileRecurse { f ->
      if (f.isFile()) {
        def out = new File(copy, r.toPath().relativize(f.toPath()).toString()); out.parentFile.mkdirs()
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
          out.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>').replaceAll(/\s*<attr name="android:lStar"\/>/, '')
        } else out.bytes = f.bytes
      }
    }
  }
  aaptArgs += ['-S', copy.path]
}
def gen = new File(project.build.directory, 'generated-sources/r'); gen.mkdirs()
aaptArgs += ['-I', '/usr/share/android-framework-res/framework-res.apk', '--extra-packages', pkgs.unique().join(':'), '-J', gen.path, '-F', new File(project.build.directory, 'resources.ap_').path]
def proc = aaptArgs.execute(); proc.waitForProcessOutput(System.out, System.err)
if (proc.exitValue() != 0) throw new RuntimeException('aapt failed')
// The app's own R.java is committed, its ids pinned by res/values/public.xml: aapt's copy would duplicate it.
new File(gen, 'com/pelsavan/omegaplayer/R.java').delete()
// Robolectric reads this from the test class path: the merged manifest and the binary resources above.
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${new File(project.basedir, 'src/main/AndroidManifest.xml').path}\n" +
    "android_resource_apk=${new File(project.build.directory, 'resources.ap_').path}\n" +
    "android_custom_package=${(new File(project.basedir, 'src/main/AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]}\n"
