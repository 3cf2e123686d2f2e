#!/usr/bin/perl
# Rewrites an unpacked AAR's res folder (copied under target/) into what Debian's aapt v1 reads:
# - <id name="x"/> becomes <item type="id" name="x"/>;
# - <macro> entries are expanded where @macro/x is used, then dropped;
# - format= on android: attrs inside styleables is dropped;
# - a percentage <dimen> becomes a fraction item;
# - android:lStar (API 31) in styleables becomes the local attr android_lStar, so that
#   R.styleable.ColorStateListItem_android_lStar still exists;
# - a forward @id/x in a layout becomes @+id/x.
use strict;
use warnings;
use File::Find;

my $res = shift or die "usage: aar-res.pl <res dir>\n";
my @files;
find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);

sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }
sub spew { open my $f, '>', $_[0] or die "$_[0]: $!"; print $f $_[1]; close $f }

my %macro;
for my $file (@files) {
    next unless $file =~ m{/values[^/]*/};
    my $s = slurp($file);
    while ($s =~ m{<macro name="([^"]+)">(.*?)</macro>}gs) { $macro{$1} = $2 }
}
for my $file (@files) {
    my $s = slurp($file);
    my $t = $s;
    if (%macro) {
        for (1 .. 5) { last unless $t =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge }
        $t =~ s{[ \t]*<macro name="[^"]+">.*?</macro>\s*\n?}{}gs;
    }
    if ($file =~ m{/values[^/]*/}) {
        $t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        $t =~ s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        $t =~ s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
        $t =~ s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
        $t =~ s{<dimen name="([^"]+)">([\d.]+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
        $t =~ s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
    }
    if ($file =~ m{/layout[^/]*/}) {
        $t =~ s{"\@id/}{"\@+id/}g;
    }
    spew($file, $t) if $t ne $s;
}
