#!/usr/bin/perl
# dagger-roots.pl OUT DIR...: writes to OUT the class names (one a line) of the top-level Kotlin/Java types, under the
# DIRs, whose file holds a Dagger @Module. The "dagger" step hands them to Dagger's processor beside the component, so
# that Dagger makes the factories of their @Provides methods (it makes none for a module it only finds on the class
# path); the step then drops every factory it made that the sources already hold.
use strict; use warnings; use File::Find;
my ($out, @dirs) = @ARGV;
my %names;
find({ no_chdir => 1, wanted => sub {
    return unless /\.(kt|java)$/ && -f $_;
    open(my $fh, '<', $_) or return;
    local $/; my $src = <$fh>; close $fh;
    return unless $src =~ /^\s*\@(dagger\.)?Module\b/m;
    my ($pkg) = $src =~ /^\s*package\s+([\w.`]+)/m; $pkg =~ s/`//g if defined $pkg;
    # top-level declarations: they start in column 0 (modifiers and annotations may precede the keyword)
    while ($src =~ /^(?:(?:public|internal|private|abstract|final|open|data|sealed|static)\s+)*(?:class|interface|object)\s+(\w+)/mg) {
        $names{($pkg ? "$pkg." : '') . $1} = 1;
    }
}}, grep { -d } @dirs);
open(my $o, '>', $out) or die "$out: $!";
print $o "$_\n" for sort keys %names;
close $o;
print scalar(keys %names), " module roots\n";
