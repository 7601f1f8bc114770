# perl unshade.pl DIR  (pom.xml runs it on the unzipped kotlin-parcelize-compiler jar)
# That jar is built against kotlin-compiler-embeddable, which relocates the IntelliJ classes under
# org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs the plain kotlin-compiler, which has them under
# com.intellij. Maps the names back in each class file's constant pool (Utf8 entries, lengths rewritten) and in
# META-INF/services, so that the plugin loads with -Xplugin.
use strict; use warnings; use File::Find;

my ($dir) = @ARGV;
die "usage: perl $0 DIR\n" unless $dir && -d $dir;
sub unshade { my $s = shift; $s =~ s{org/jetbrains/kotlin/com/intellij/}{com/intellij/}g;
  $s =~ s{org\.jetbrains\.kotlin\.com\.intellij\.}{com.intellij.}g; $s }
sub slurp { open my $h, '<:raw', $_[0] or die "$_[0]: $!"; local $/; my $t = <$h>; close $h; $t }
sub spit { open my $h, '>:raw', $_[0] or die "$_[0]: $!"; print $h $_[1]; close $h }

my %size = (3 => 4, 4 => 4, 5 => 8, 6 => 8, 7 => 2, 8 => 2, 9 => 4, 10 => 4, 11 => 4, 12 => 4, 15 => 3, 16 => 2,
            17 => 4, 18 => 4, 19 => 2, 20 => 2);
my $n = 0;
find({ no_chdir => 1, wanted => sub {
  my $f = $File::Find::name;
  return unless -f $f;
  if ($f =~ /\.class$/) {
    my $b = slurp($f);
    die "$f: not a class file\n" unless substr($b, 0, 4) eq "\xCA\xFE\xBA\xBE";
    my $count = unpack 'n', substr($b, 8, 2);
    my ($p, $out) = (10, substr($b, 0, 10));
    for (my $i = 1; $i < $count; $i++) {
      my $tag = ord substr($b, $p, 1);
      if ($tag == 1) {
        my $len = unpack 'n', substr($b, $p + 1, 2);
        my $s = unshade(substr($b, $p + 3, $len));
        $out .= "\x01" . pack('n', length $s) . $s;
        $p += 3 + $len;
      } else {
        my $sz = $size{$tag} // die "$f: constant tag $tag\n";
        $out .= substr($b, $p, 1 + $sz);
        $p += 1 + $sz;
        $i++ if $tag == 5 || $tag == 6;
      }
    }
    $out .= substr($b, $p);
    if ($out ne $b) { spit($f, $out); $n++ }
  } elsif ($f =~ m{/META-INF/services/}) {
    my $t = slurp($f);
    my $u = unshade($t);
    spit($f, $u) if $u ne $t;
  }
} }, $dir);
print "unshade.pl: $n class files mapped back to com.intellij\n";
