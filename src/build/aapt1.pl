# perl aapt1.pl FRAMEWORK_APK AAR_DIR  (pom.xml runs it before aapt)
# Puts the unpacked AARs' resources into the form that Debian's aapt (v1, against an Android 10 framework) reads.
# Each AAR_DIR/*/res, once: leaves out the folders for API 30 and newer; writes the forms that only aapt2 takes
# (<macro>, <id>, a fraction as dimen, an @id before its @+id, an android: attr given twice in one styleable or with a
# format) in v1 form; an attr that the framework lacks (android:lStar) is declared in the styleable as android_lStar, so
# that the library's R field keeps its name, and its other uses are left out. Then writes AAR_DIR/packages.txt: the R
# packages that the AARs' classes use, each after a ':', for aapt --extra-packages.
use strict; use warnings; use File::Find; use File::Path qw(rmtree);

sub slurp { open my $h, '<', $_[0] or die "$_[0]: $!"; local $/; my $t = <$h>; close $h; $t }
sub spit { open my $h, '>', $_[0] or die "$_[0]: $!"; print $h $_[1]; close $h }
sub xmls { my @f; find(sub { push @f, $File::Find::name if /\.xml$/ }, $_[0]); @f }

my ($fw, $dir) = @ARGV; my (%a, @pk);
die "usage: perl $0 FRAMEWORK_APK AAR_DIR\n" unless $dir;
for my $aar (sort glob "$dir/*/") {
  $aar =~ s{/$}{};
  if (-e "$aar/.aapt1") { push @pk, slurp("$aar/.aapt1"); next }
  my ($pk) = -f "$aar/AndroidManifest.xml" ? slurp("$aar/AndroidManifest.xml") =~ /package="([^"]+)"/ : ();
  (my $rc = ($pk // '') . '/R$') =~ tr{.}{/};
  $pk = '' unless $pk && -f "$aar/classes.jar" && index(`unzip -p '$aar/classes.jar'`, $rc) >= 0;
  push @pk, $pk;
  if (!-d "$aar/res") { spit("$aar/.aapt1", $pk); next }
  unless (%a) { $a{$_} = 1 for `aapt dump resources '$fw'` =~ /android:attr\/(\w+)/g; die "no attrs in $fw" unless %a }
  opendir my $d, "$aar/res" or die; rmtree("$aar/res/$_") for grep { /-v(\d+)(-|$)/ && $1 >= 30 } readdir $d; closedir $d;
  my @f = xmls("$aar/res"); my %m;
  for (@f) { my $t = slurp($_); $m{$1} = $2 while $t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
  1 while grep { $m{$_} =~ s/\@macro\/(\w+)/$m{$1}/g } keys %m;
  for my $p (@f) {
    my $t = slurp($p); my $o = $t;
    $t =~ s/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g;
    $t =~ s/\@macro\/(\w+)/$m{$1}/g;
    $t =~ s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    $t =~ s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
    $t =~ s{(<declare-styleable\b.*?</declare-styleable>)}{my %s; (my $x = $1) =~ s/[ \t]*<attr name="([^"]+)"\s*\/>\n?/$s{$1}++ ? '' : $&/ge; $x}gse;
    $t =~ s/<attr name="android:(\w+)"\s*\/>/$a{$1} ? $& : "<attr name=\"android_$1\" format=\"float\"\/>"/ge;
    $t =~ s/\s+android:(\w+)="[^"]*"/$a{$1} ? $& : ''/ge;
    $t =~ s/[ \t]*<item name="android:(\w+)">[^<]*<\/item>\n?/$a{$1} ? $& : ''/ge;
    $t =~ s/<dimen name="([^"]+)">([-\d.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    $t =~ s/"\@id\//"\@+id\//g unless $p =~ m{/values[^/]*/[^/]+$};
    spit($p, $t) if $t ne $o;
  }
  spit("$aar/.aapt1", $pk);
}
spit("$dir/packages.txt", join('', map { ":$_" } grep { $_ } @pk));

